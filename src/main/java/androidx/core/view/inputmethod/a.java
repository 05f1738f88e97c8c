package androidx.core.view.inputmethod;

import com.ixvonix.lib.PaintingRepository;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * Background work on a picture, chosen by kind. Kind 26, after a lucky-flop card is turned over:
 * keeps the picture among the app's listed pictures in the database.
 */
public final class a implements Callable<Object> {
    public final Object value;
    public final int kind;

    public a(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object call() {
        if (kind == 26) {
            PaintingRepository.INSTANCE.attachStates(Collections.singletonList((PaintingTaskBrief) value));
        }
        return kotlin.Unit.INSTANCE;
    }
}
