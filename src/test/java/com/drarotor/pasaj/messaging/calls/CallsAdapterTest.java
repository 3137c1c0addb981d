package com.drarotor.pasaj.messaging.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.data.calls.entities.CallRequest;
import com.drarotor.pasaj.model.call.Call;
import com.drarotor.pasaj.model.call.CallStatus;
import com.drarotor.pasaj.model.call.CallType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The calls list: each call's row names the user and its call button asks for a voice call; an empty list invites one. */
@RunWith(RobolectricTestRunner.class)
public class CallsAdapterTest {
    private final ArrayList<Call> requested = new ArrayList<>();

    private RecyclerView show(Activity activity, CallsAdapter adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static Call call(String id, String name, CallStatus status) {
        Call call = new Call();
        call.setId(id);
        call.setUserName(name);
        call.setStatus(status);
        call.setType(CallType.VOICE);
        call.setDate(System.currentTimeMillis() / 1000 - 120);
        return call;
    }

    @Test
    public void showsCallsAndTheirCallButtonRequestsAVoiceCall() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CallsAdapter adapter = new CallsAdapter(new Listener(activity));
        Call missed = call("c1", "Mina", CallStatus.MISSED);
        Call answered = call("c2", "Arash", CallStatus.SUCCESSFUL);
        ArrayList<Call> calls = new ArrayList<>();
        calls.add(missed);
        calls.add(answered);
        adapter.resetCallsAdapter(calls, true);
        RecyclerView list = show(activity, adapter);

        // Row 0 is the (empty, collapsed) call requests row, then one row per call, then the footer.
        assertEquals(4, adapter.getItemCount());
        View second = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Mina", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title_text)).getText().toString());
        assertEquals("Arash", ((TextView) second.findViewById(R.id.title_text)).getText().toString());

        second.findViewById(R.id.voice_call_button).performClick();
        assertEquals(1, requested.size());
        assertSame(answered, requested.get(0));
    }

    @Test
    public void anEmptyCallListInvitesTheFirstCall() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CallsAdapter adapter = new CallsAdapter(new Listener(activity));
        adapter.resetCallsAdapter(new ArrayList<>(), true);
        RecyclerView list = show(activity, adapter);

        assertEquals(1, adapter.getItemCount());
        TextView message = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.message_text);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(activity.getString(R.string.make_your_first_call), message.getText().toString());
    }

    private class Listener implements CallsAdapter.Listener {
        private final Activity activity;

        Listener(Activity activity) {
            this.activity = activity;
        }

        @Override public RequestManager getImageRequestManager() { return Glide.with(activity); }
        @Override public boolean onCallLongClicked(Call call) { return false; }
        @Override public void onPrivateChatClicked(Call call) { }
        @Override public void requestMoreCall() { }
        @Override public void onUserClicked(String userSId, String pictureFull, String picture, String userName) { }
        @Override public void onVoiceCallRequested(Call call) { requested.add(call); }
        @Override public void onUserClicked(int userId, String userSId, String pictureFull, String userName) { }
        @Override public void onRequestAccepted(CallRequest callRequest) { }
        @Override public void onRequestDeclined(CallRequest callRequest) { }
        @Override public void loadMoreCallRequests() { }
    }
}
