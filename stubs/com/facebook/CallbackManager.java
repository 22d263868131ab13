// Stand-in for the Facebook SDK's CallbackManager: turns the result of a share that the activity
// forwards into onSuccess (RESULT_OK) or onCancel of the callback registered for its request code.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.Sharer;

import java.util.HashMap;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new Impl();
        }
    }

    class Impl implements CallbackManager {
        public final HashMap<Integer, FacebookCallback<Sharer.Result>> callbacks = new HashMap<>();

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            FacebookCallback<Sharer.Result> callback = callbacks.get(requestCode);
            if (callback == null) {
                return false;
            }
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(new Sharer.Result());
            } else {
                callback.onCancel();
            }
            return true;
        }
    }
}
