package com.norsalix.art.model;

import android.content.Context;
import android.util.Base64;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import kotlin.io.FilesKt;

/**
 * The account's painted pictures ("type_resource"): each finished picture's image, kept locally as
 * its file in the painting directory (PaintingTask.getExecutedPath), here in Base64.
 */
@JsonObject
public class SaveGameResource extends SaveGameBaseData {

    @JsonField(name = "executedImages")
    public Map<String, String> executedImages;

    public SaveGameResource() {
    }

    /** This install's painted pictures. */
    public static SaveGameResource local(Context context) {
        SaveGameResource data = new SaveGameResource();
        data.executedImages = new TreeMap<>();
        File[] dirs = PaintingTask.getPaintingDir(context).listFiles();
        for (File dir : dirs == null ? new File[0] : dirs) {
            File image = new File(PaintingTask.getExecutedPath(context, dir.getName()));
            if (image.isFile()) {
                data.executedImages.put(dir.getName(), Base64.encodeToString(FilesKt.readBytes(image), Base64.NO_WRAP));
            }
        }
        return data;
    }

    /** A picture painted on either install is kept; this install's own image stays as it is. */
    @Override
    public void mergeIntoLocal(Context context) {
        if (executedImages == null) return;
        for (Map.Entry<String, String> entry : executedImages.entrySet()) {
            File image = new File(PaintingTask.getExecutedPath(context, entry.getKey()));
            if (image.exists()) continue;
            image.getParentFile().mkdirs();
            FilesKt.writeBytes(image, Base64.decode(entry.getValue(), Base64.NO_WRAP));
        }
    }
}
