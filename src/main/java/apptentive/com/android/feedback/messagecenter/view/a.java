package apptentive.com.android.feedback.messagecenter.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dallenia.safepath.family.core.activity.invite.JoinInviteActivity;

/**
 * The app's click listener shared by screens (app code under a library package name): type picks
 * the action. Type 10 is the join screen's open-camera button: the camera is asked for first, then
 * the QR scan starts; its result comes back to the join screen.
 */
public final class a implements View.OnClickListener {
    public final Object target;
    public final int type;

    public a(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        if (type == 10) {
            Fragment fragment = (Fragment) target;
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, JoinInviteActivity.REQUEST_SCAN);
            } else {
                fragment.requireActivity().startActivityForResult(new Intent(JoinInviteActivity.ACTION_SCAN), JoinInviteActivity.REQUEST_SCAN);
            }
        }
    }
}
