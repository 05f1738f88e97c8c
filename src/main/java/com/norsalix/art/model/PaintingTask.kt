package com.norsalix.art.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/** A picture's files, kept in the painting directory under the picture's id. */
class PaintingTask(val id: String = "", val title: String = id) {
    /** The painted picture, saved when it was finished; null while there is none. */
    fun getFinishImage(context: Context): Bitmap? = BitmapFactory.decodeFile(getExecutedPath(context, id))

    companion object {
        @JvmStatic
        fun getPaintingDir(context: Context) = File(context.filesDir, "painting")

        @JvmStatic
        fun getPreviewPath(context: Context, taskId: String) = File(File(getPaintingDir(context), taskId), "preview").path

        @JvmStatic
        fun getContourImagePath(context: Context, taskId: String) = File(File(getPaintingDir(context), taskId), "contour").path

        @JvmStatic
        fun getAnimGif(context: Context, taskId: String) = File(File(getPaintingDir(context), taskId), "anim.gif").path

        @JvmStatic
        fun getExecutedPath(context: Context, taskId: String) = File(File(getPaintingDir(context), taskId), "executed").path
    }
}
