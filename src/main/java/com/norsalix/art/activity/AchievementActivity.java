package com.norsalix.art.activity;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.AchievementBadgeAdapter;
import com.ixvonix.lib.AchievementListViewModel;
import com.ixvonix.lib.AchievementListViewModelFactory;
import com.norsalix.art.activity.fragment.BadgeQuestCollectedFragment;
import com.norsalix.art.model.Achievement;
import com.paint.by.numbers.color.fun.R;

import java.util.List;

/**
 * The achievements (honours) screen: every achievement's badge. Extra "key_achievement_type" names
 * the kind to show first (null: all).
 */
public final class AchievementActivity extends BaseActivity {

    public static final int REQUEST_CODE = 9020;
    public static final String KEY_ACHIEVEMENT_TYPE = "key_achievement_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        AchievementBadgeAdapter adapter = new AchievementBadgeAdapter(this);
        RecyclerView list = findViewById(R.id.rv_achievements);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(adapter);
        LiveData<List<Achievement>> achievements = new ViewModelProvider(this, new AchievementListViewModelFactory(getApplication()))
                .get(AchievementListViewModel.class).achievements.getValue();
        achievements.observe(this, adapter::setItems);
        // The badges collected from badge events stand beside the achievements; "explore more"
        // goes back to the app to find more.
        BadgeQuestCollectedFragment badges = new BadgeQuestCollectedFragment();
        badges.setListener(this::finish);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_collected_badges, badges).commit();
    }
}
