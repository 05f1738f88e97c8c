/*
 * A dialog whose content comes only from its arguments: Factory.create copies the event's name,
 * start and end dates and the caller's source into a Bundle and makes the dialog non-cancelable,
 * and onViewCreated writes them into the title and date views.
 */
package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norsalix.art.model.EventItem
import com.paint.by.numbers.color.`fun`.R

/** The racing event's dialog: its name and dates, and a close button. */
class FuriousRacingEventFragment : EventDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_furious_racing_event, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        view.findViewById<TextView>(R.id.tv_title).text = args.getString("extra_name")
        // Start and end are joined by the two-string format; a missing date key passes null into
        // it.
        view.findViewById<TextView>(R.id.tv_date).text =
            getString(R.string.string_dash_string, args.getString("extra_start_date"), args.getString("extra_end_date"))
        view.findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
    }

    object Factory {
        fun create(event: EventItem, from: String) = FuriousRacingEventFragment().apply {
            // With cancel off, back and outside taps do nothing, so the close icon is the only way
            // out.
            isCancelable = false
            arguments = Bundle().apply {
                putString("extra_name", event.name)
                putString("extra_start_date", event.startDate)
                putString("extra_end_date", event.endDate)
                putString("extra_from", from)
            }
        }
    }
}
