// Stand-in for the Facebook SDK's profile picture: keeps the user's id and shows a placeholder.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ProfilePictureView extends View {
    private String profileId;

    public ProfilePictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF3B5998);
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }
}
