/*
 * Wraps one of two static achievement checks as a StringFunction: invoke casts its argument to
 * AchievementThumb, runs the check chosen by type with the stored set, and returns the boolean
 * boxed as an Object.
 */
package com.drarotor.pasaj.model.profile;

import com.drarotor.pasaj.model.user.achievements.AchievementThumb;
import com.drarotor.pasaj.model.user.achievements.ProfileAchievements;

import java.util.HashSet;

import functions.StringFunction;

/**
 * Achievement thumb check against a set; type 0 uses the profile's check, any other type the achievements list's.
 */
public final class AchievementThumbFilter implements StringFunction {
    public final int type;
    public final HashSet set;

    public AchievementThumbFilter(HashSet set, int type) {
        this.type = type;
        this.set = set;
    }

    @Override
    public final Object invoke(Object o) {
        boolean result;
        // Only 0 selects the profile check; 1, -1 and every other value take the default branch.
        switch (type) {
            case 0:
                result = UserProfile.filterAchievement(set, (AchievementThumb) o);
                break;
            default:
                result = ProfileAchievements.filterAchievement(set, (AchievementThumb) o);
                break;
        }
        return result;
    }
}
