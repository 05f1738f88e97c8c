package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Task unlock records by task id, and the task list state that observers reload from.
 */
public final class TaskRegistry {

    public static final TaskRegistry INSTANCE = new TaskRegistry();
    public static final Map<String, TaskUnlock> unlockTasks = new LinkedHashMap<>();
    public static final Map<String, HintUnlock> unlockHints = new LinkedHashMap<>();
    /** The one task list state that the lists observe. */
    public static final State state = new State();

    /**
     * Task list state. Each refresh bumps a counter that the lists observe to reload.
     */
    public static final class State {
        public final MutableLiveData<Integer> tasksVersion = new MutableLiveData<>(0);
        public final MutableLiveData<Integer> giftsVersion = new MutableLiveData<>(0);
        private final Flags flags = new Flags();

        public Flags getFlags() {
            return flags;
        }

        public void refresh() {
            tasksVersion.postValue(tasksVersion.getValue() + 1);
        }

        public void refreshGifts() {
            giftsVersion.postValue(giftsVersion.getValue() + 1);
        }
    }

    /** Flags of the task list as a whole. */
    public static final class Flags {
        public boolean unlocked;

        public void setUnlocked(boolean unlocked) {
            this.unlocked = unlocked;
        }
    }
}
