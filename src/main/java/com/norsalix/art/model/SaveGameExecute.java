package com.norsalix.art.model;

import android.content.Context;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ixvonix.lib.PaintingRepository;
import com.norsalix.art.database.entity.ExecuteState;

import java.util.Map;
import java.util.TreeMap;

/**
 * How far the account has painted each picture ("type_execute"), kept locally as the painting
 * states in the app's database.
 */
@JsonObject
public class SaveGameExecute extends SaveGameBaseData {

    @JsonField(name = "states")
    public Map<String, String> states;

    public SaveGameExecute() {
    }

    private static Map<String, String> localStates() {
        Map<String, String> states = new TreeMap<>();
        for (ExecuteState state : PaintingRepository.getAllStates()) {
            states.put(state.id, state.status);
        }
        return states;
    }

    /** This install's painting states. */
    public static SaveGameExecute local(Context context) {
        SaveGameExecute data = new SaveGameExecute();
        data.states = localStates();
        return data;
    }

    /** Each picture keeps the further of its two states: done over in progress. */
    @Override
    public void mergeIntoLocal(Context context) {
        if (states == null) return;
        Map<String, String> local = localStates();
        for (Map.Entry<String, String> entry : states.entrySet()) {
            String mine = local.get(entry.getKey());
            ExecuteStatus status = ExecuteStatus.valueOf(entry.getValue());
            if (mine == null || ExecuteStatus.valueOf(mine).ordinal() < status.ordinal()) {
                PaintingRepository.INSTANCE.saveState(entry.getKey(), status);
            }
        }
    }
}
