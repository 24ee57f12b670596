/*
 * Drives the chat SDK against the test back end's chat endpoints. setUp starts the back end,
 * initialises the SDK with its base URL, drops the SDK's in-memory account, logs in again and
 * waits until the login is saved. openChat asks CustomerServiceChatUtils to start the chat from a
 * plain activity and builds ChatActivity from the captured intent. It then waits until the
 * server's conversation for the current ntid holds the greeting and its id matches the SDK's
 * global converId. Tests act through the screens or NSDKMsgUtils, then poll the server's
 * ChatBroker.Conversation and the view tree with waitUntil, which moves the main looper on in real
 * time.
 */
package app.zalletix.xiaonengchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import app.zalletix.testing.TestBackend;

import backend.ChatBroker;
import backend.ChatEndpoints;

import cn.lorrolor.account.NtAccountManager;
import cn.lorrolor.album.ShowAlbumActivity;
import cn.lorrolor.api.Lorrolor;
import cn.lorrolor.api.impl.XNSDKUICore;
import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.dbcenter.NDbManger;
import cn.lorrolor.evaluation.EvaluationActivity;
import cn.lorrolor.hypermedia.configs.HyperJavascript;
import cn.lorrolor.inputguide.InputGuidePresenterImpl;
import cn.lorrolor.leavemsg.LeaveMsgActivity;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.manager.bean.ChatParamsBody;
import cn.lorrolor.newchatwindow.ChatActivity;
import cn.lorrolor.nsettings.NtSettingsActivity;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.entity.LorrolorChatListBean;
import cn.lorrolor.newchatwindow.adapter.ChatRecyclerAdapter;
import cn.lorrolor.uiview.recyclerview.XNPullRecyclerView;

import com.lorrolor.nttools.MD5Util;
import com.lorrolor.xnchatui.R;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import app.zalletix.testing.Tap;

/** The customer-service chat, opened from the app's entry, against the stand-in chat server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomerServiceChatTest {

    private Application app;
    private ActivityController<ChatActivity> chatWindow;

    @Before
    public void setUp() {
        // The back end has to run before its URL is handed to the SDK.
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // the chat window opens only where the user let the app use the storage
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Initialises the SDK with site "site1" and the back end's base URL as its server.
        Lorrolor.getInstance().initSDK(app, "site1", TestBackend.url(""));
        // a new start of the app: the chat SDK's account in memory is as empty as its saved login
        NtAccountManager.getInstance().destroyInstance();
        // Logs in with the given arguments; the wait below polls the saved login status until it
        // turns true.
        CustomerServiceChatUtils.getInstance().hasLoginUt(1024, "Tom");
        // the app signs the person in to the chat at its start (MainActivity): the chat opens once that login is saved
        waitUntil("the chat login", () -> NtAccountManager.getInstance().getLoginStatu());
    }

    /** Takes the chat window off the screen (the chat stays connected), so no late packet of the chat server lays it out in the next test. */
    @After
    public void closeChatWindow() {
        // removeViewImmediate takes the decor view off synchronously, without finishing or pausing
        // the activity.
        if (chatWindow != null) chatWindow.get().getWindowManager().removeViewImmediate(chatWindow.get().getWindow().getDecorView());
    }

    /** Opens the chat window the way the shop does (with the shop's template), and waits for the agent's greeting. */
    private ChatActivity openChat() {
        // The same template id is used by the other tests' checks, such as the conversation-list
        // row looked up under "tpl_1".
        ChatParamsBody body = new ChatParamsBody();
        body.templateId = "tpl_1";
        return openChat(body);
    }

    private ChatActivity openChat(ChatParamsBody body) {
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        CustomerServiceChatUtils.getInstance().startChat(shop, body);
        // The chat is opened by an intent that Robolectric only records, so the chat window is
        // built from that intent.
        Intent started = shadowOf(shop).getNextStartedActivity();
        // The window is started by an action made from the package name, not by a class name.
        assertEquals("the chat window was started", app.getPackageName() + ".chatwindow", started.getAction());
        // setup() runs create, start and resume, so the window connects and can show messages.
        chatWindow = Robolectric.buildActivity(ChatActivity.class, started).setup();
        // the server's greeting, and the conversation's id at the chat window (else its sends carry the last chat's)
        waitUntil("the conversation with the agent", () -> conversation() != null && !conversation().messages.isEmpty()
                && conversation().converid.equals(GlobalUtilFactory.getGlobalUtil().converId));
        // Returns only after the greeting has arrived and the conversation ids agree.
        return chatWindow.get();
    }

    /**
     * Looks the conversation up on the server by the SDK's current ntid; it stays null until the
     * server holds one.
     */
    private static ChatBroker.Conversation conversation() {
        return ChatEndpoints.get().broker().conversationOf(SDKCoreManager.getInstance().getNtid());
    }

    @Test
    public void openingTheChatGetsTheAgentAndATextIsAnswered() {
        ChatActivity chat = openChat();
        ChatBroker.Conversation conversation = conversation();
        // A new conversation holds only the greeting.
        assertEquals(1, conversation.messages.size());

        // typed into the input bar and sent with its send button
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("where is my delivery");
        View send = chat.findViewById(R.id.btn_send);
        // The input bar has two send buttons and only one is visible at a time, so the visible one
        // is tapped.
        Tap.on(send.isShown() ? send : chat.findViewById(R.id.btn_send2));

        // Three messages: the greeting, the text sent and the agent's answer.
        waitUntil("the answer", () -> conversation.messages.size() == 3);
        // On the server, a sent text is stored under "message" and an answer under "text".
        assertEquals("where is my delivery", conversation.messages.get(1).get("message").getAsString());
        String answer = "Orders ship within 48 hours; you can follow them under My orders.";
        assertEquals(answer, conversation.messages.get(2).get("text").getAsString());
        XNPullRecyclerView list = chat.findViewById(R.id.pull_recyclerview);
        ChatRecyclerAdapter rows = (ChatRecyclerAdapter) list.getRecyclerView().getAdapter();
        String answerId = conversation.messages.get(2).get("messageid").getAsString();
        // getItemPosition stays negative until the adapter holds the answer's row.
        waitUntil("the answer in the chat", () -> rows.getItemPosition(answerId) >= 0);
        // RecyclerView only makes views for rows in view, so the answer is scrolled to before its
        // text is looked for.
        list.getRecyclerView().scrollToPosition(rows.getItemPosition(answerId));
        waitUntil("the answer on the screen", () -> shows(list, answer));
        // Scrolls back to the top so the row of the sent text is bound again.
        list.getRecyclerView().scrollToPosition(0);
        waitUntil("the text sent on the screen", () -> shows(list, "where is my delivery"));
    }

    @Test
    public void aRobotTemplateOpensTheRobotChatAndShowsItsAnswer() {
        ChatParamsBody body = new ChatParamsBody();
        body.templateId = "tpl_robot";
        ChatActivity chat = openChat(body);
        ChatBroker.Conversation conversation = conversation();
        // The robot template is expected to give the server a conversation marked as a robot one.
        assertTrue(conversation.robot);
        // Counted here, not assumed, because the robot conversation's opening messages are not
        // fixed by this test.
        int before = conversation.messages.size();

        NSDKMsgUtils.getInstance().sendTextMsg("how do I get a refund");
        // Two more messages: the text sent and the robot's answer.
        waitUntil("the robot's answer", () -> conversation.messages.size() == before + 2);
        String answer = "Refunds are made within 7 days after the goods come back to the store.";
        assertEquals(answer, conversation.messages.get(before + 1).get("text").getAsString());
        View list = chat.findViewById(R.id.pull_recyclerview);
        waitUntil("the robot's answer on the screen", () -> shows(list, answer));
        // The answer must not show as its raw JSON array.
        assertFalse(shows(list, "[{\"text\""));
    }

    @Test
    public void leavingTheChatPutsItsLastMessageInTheConversationList() {
        XNPullRecyclerView list = openChat().findViewById(R.id.pull_recyclerview);
        NSDKMsgUtils.getInstance().sendTextMsg("where is my delivery");
        ChatBroker.Conversation conversation = conversation();
        waitUntil("the answer", () -> conversation.messages.size() == 3);
        String answerId = conversation.messages.get(2).get("messageid").getAsString();
        waitUntil("the answer in the chat", () -> ((ChatRecyclerAdapter) list.getRecyclerView().getAdapter()).getItemPosition(answerId) >= 0);
        // the user leaves the chat window
        chatWindow.pause();
        AtomicReference<List<LorrolorChatListBean>> rows = new AtomicReference<>();

        // The list comes back through a callback, so each poll asks again until the callback has
        // set a value.
        waitUntil("the conversation list", () -> {
            Lorrolor.getInstance().getConversationList(rows::set);
            return rows.get() != null;
        });
        // one row a template: the shop's default one, with the agent's answer
        LorrolorChatListBean row = rows.get().stream().filter(r -> r.targetId.equals("tpl_1")).findFirst().orElseThrow();
        assertEquals("Orders ship within 48 hours; you can follow them under My orders.", row.lastMsgContent);
    }

    @Test
    public void aChatReopenedOnAPhoneWithoutItsRecordsShowsItsHistoryFromTheServer() {
        openChat();
        NSDKMsgUtils.getInstance().sendTextMsg("where is my delivery");
        ChatBroker.Conversation conversation = conversation();
        waitUntil("the answer", () -> conversation.messages.size() == 3);
        // the user leaves the chat window
        chatWindow.pause();
        // Removes the first window now, because openChat replaces chatWindow and the @After method
        // then sees only the new one.
        closeChatWindow();
        // the app's data cleared (or another phone): the account's chat records start empty
        String ntid = SDKCoreManager.getInstance().getNtid();
        app.deleteDatabase("lorrolor_" + MD5Util.encode(ntid) + ".db");
        NDbManger.getInstance().createDb(ntid);

        // the chat opened again loads its history from the server
        XNPullRecyclerView list = openChat().findViewById(R.id.pull_recyclerview);
        waitUntil("the earlier text on the screen", () -> shows(list, "where is my delivery"));
        waitUntil("the earlier answer on the screen", () -> shows(list, "Orders ship within 48 hours"));
    }

    /** Whether a text view under the view shows the text. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void anEmojiIsShownAndReachesTheAgentEscaped() {
        ChatActivity chat = openChat();
        ChatBroker.Conversation conversation = conversation();
        int before = conversation.messages.size();

        // The surrogate pair is the single code point U+1F600.
        NSDKMsgUtils.getInstance().sendTextMsg("hi \uD83D\uDE00");

        waitUntil("the answer", () -> conversation.messages.size() == before + 2);
        // At the server the emoji arrives as its code point in hex between [e] and [/e], while the
        // chat keeps showing the character itself.
        assertEquals("hi [e]1f600[/e]", conversation.messages.get(before).get("message").getAsString());
        XNPullRecyclerView list = chat.findViewById(R.id.pull_recyclerview);
        ChatRecyclerAdapter rows = (ChatRecyclerAdapter) list.getRecyclerView().getAdapter();
        String answerId = conversation.messages.get(before + 1).get("messageid").getAsString();
        waitUntil("the answer in the chat", () -> rows.getItemPosition(answerId) >= 0);
        waitUntil("the emoji sent on the screen", () -> shows(list, "hi \uD83D\uDE00"));
    }

    @Test
    public void aSentTextWithTheWordTextIsShown() {
        XNPullRecyclerView list = openChat().findViewById(R.id.pull_recyclerview);
        // The text contains "text", the same word as the key the server uses for answers, and is
        // still expected to show as sent.
        NSDKMsgUtils.getInstance().sendTextMsg("please text me when it ships");
        waitUntil("the text sent on the screen", () -> shows(list, "please text me when it ships"));
    }

    @Test
    public void theRatingReachesTheAgent() {
        ChatActivity chat = openChat();
        // Asks the chat window to open the rating screen; its intent is read from the shadow, and
        // the screen is built from that intent.
        chat.goValuation();
        Intent rating = shadowOf(chat).getNextStartedActivity();
        EvaluationActivity screen = Robolectric.buildActivity(EvaluationActivity.class, rating).setup().get();

        ((RatingBar) screen.findViewById(R.id.nt_evaluation_stars)).setRating(4);
        ((EditText) screen.findViewById(R.id.nt_evaluation_comment)).setText("quick and kind");
        Tap.on(screen.findViewById(R.id.nt_evaluation_submit));

        ChatBroker.Conversation conversation = conversation();
        // The server's evaluation becomes the stars given; 4 stars here.
        waitUntil("the rating at the server", () -> conversation.evaluation == 4);
        assertEquals("quick and kind", conversation.evaluationText);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRatingWithoutStarsIsNotSent() {
        ChatActivity chat = openChat();
        chat.goValuation();
        EvaluationActivity screen = Robolectric.buildActivity(EvaluationActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();

        // Submitting with no stars set is expected to keep the screen open and send nothing.
        Tap.on(screen.findViewById(R.id.nt_evaluation_submit));

        assertFalse(screen.isFinishing());
        // -1 is the server's evaluation while no rating has arrived.
        assertEquals(-1, conversation().evaluation);
    }

    @Test
    public void aMessageLeftReachesTheSite() {
        ChatActivity chat = openChat();
        chat.vNotifyEnterLeavmsg();
        Intent leave = shadowOf(chat).getNextStartedActivity();
        LeaveMsgActivity form = Robolectric.buildActivity(LeaveMsgActivity.class, leave).setup().get();
        LinearLayout fields = form.findViewById(R.id.nt_leavemsg_fields);
        // the site's form: Name (required), Phone, Message (required), each a label and a field
        assertEquals(6, fields.getChildCount());

        ((EditText) fields.getChildAt(1)).setText("Tom");
        Tap.on(form.findViewById(R.id.nt_leavemsg_submit));
        // With only the name filled, the required message field is empty and the form stays open.
        assertFalse("a required field is empty", form.isFinishing());

        ((EditText) fields.getChildAt(5)).setText("Please call me back");
        Tap.on(form.findViewById(R.id.nt_leavemsg_submit));

        // The server stores each form it receives; the fields are read back by their labels.
        waitUntil("the message at the site", () -> ChatEndpoints.get().leftMessages().size() == 1);
        assertEquals("Please call me back", ChatEndpoints.get().leftMessages().get(0).get("Message").getAsString());
        assertEquals("Tom", ChatEndpoints.get().leftMessages().get(0).get("Name").getAsString());
    }

    @Test
    public void aPictureFromTheAlbumIsUploadedAndSent() throws Exception {
        openChat();
        ChatBroker.Conversation conversation = conversation();
        int before = conversation.messages.size();
        // An 8 by 8 PNG is written to the cache directory so the picked URI points to a real file.
        java.io.File picture = new java.io.File(app.getCacheDir(), "album.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }

        // the album screen asks the system gallery for a picture, and sends the one picked
        ShowAlbumActivity album = Robolectric.buildActivity(ShowAlbumActivity.class).setup().get();
        // The album screen starts a pick for a result; the test answers it with the file's URI.
        Intent pick = shadowOf(album).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        // The album screen is expected to finish once the picked picture is handed back.
        assertTrue(album.isFinishing());

        waitUntil("the picture at the agent", () -> conversation.messages.size() == before + 2);
        // The server is expected to record the picture with message type 12 and a source URL under
        // the back end's files path.
        assertEquals(12, conversation.messages.get(before).get("msgtype").getAsInt());
        assertTrue(conversation.messages.get(before).get("sourceurl").getAsString().startsWith(TestBackend.url("files/")));
        assertEquals("Thanks, your picture arrived.", conversation.messages.get(before + 1).get("text").getAsString());
    }

    @Test
    public void theChatSettingShowsTheAgentsName() {
        openChat();
        NtSettingsActivity settings = Robolectric.buildActivity(NtSettingsActivity.class).setup().get();
        View showName = settings.findViewById(R.id.nt_rl_showKFName);
        // Reading the value first lets the test pass whichever way the setting started.
        boolean before = GlobalUtilFactory.getGlobalUtil().isShowKFName;

        Tap.on(showName);

        assertEquals(!before, showName.isSelected());
        assertEquals(!before, GlobalUtilFactory.getGlobalUtil().isShowKFName);
    }

    @Test
    public void aNewInputGuideKeepsThePlusPanelsFunctions() {
        ChatActivity chat = openChat();
        // The plus panel is expected to have functions before the input guide is made.
        int functions = XNSDKUICore.getInstance().getAllDefaultPlusFunctions().size();
        assertTrue(functions > 0);

        // Making an input guide presenter must leave the number of plus panel functions unchanged.
        new InputGuidePresenterImpl(chat, null);

        assertEquals(functions, XNSDKUICore.getInstance().getAllDefaultPlusFunctions().size());
    }

    /** With the input guide turned on in the chat's settings, typed words are offered the robot's questions; a single letter is offered none. */
    @Test
    public void theInputGuideOffersQuestionsForTypedWordsAndNoneForASingleLetter() {
        ChatActivity chat = openChat();
        NtSettingsActivity settings = Robolectric.buildActivity(NtSettingsActivity.class).setup().get();
        // Turns the input guide on in the settings screen, and the row is then expected to be
        // selected.
        Tap.on(settings.findViewById(R.id.nt_rl_igsettings));
        assertTrue(settings.findViewById(R.id.nt_rl_igsettings).isSelected());
        EditText input = chat.findViewById(R.id.et_sendmessage);
        android.widget.ListView guides = chat.findViewById(R.id.lv_guide);

        input.setText("refund");
        // "refund" is expected to bring one question; the guide's list is filled later, so it is
        // polled.
        waitUntil("the guide for refund", () -> guides.getAdapter().getCount() == 1);
        input.setText("r");
        // A single idle runs what the change posted, after which no question is expected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, guides.getAdapter().getCount());
    }

    @Test
    public void anAgentsChatWindowShowsTheTransferTipWithTheOtherAgentsName() {
        // The client type is switched only while the window is built; the finally block sets it
        // back to 2 even if the build throws.
        GlobalUtilFactory.clientType = 1;
        try {
            chatWindow = Robolectric.buildActivity(ChatActivity.class).setup();
            // Shows the transfer tip with the other agent's name, the number 30 and a task id.
            chatWindow.get().vOnShowTransferTip("Anna", 30, "task1");
        } finally {
            GlobalUtilFactory.clientType = 2;
        }
        assertTrue(chatWindow.get().findViewById(R.id.rl_transfer).isShown());
        assertTrue(shows(chatWindow.get().findViewById(R.id.rl_transfer), "Anna transfers a conversation to you"));
    }

    @Test
    public void aPageScriptAskingForTheRatingPageOpensNoLeaveMessagePage() {
        ChatActivity chat = openChat();
        // The "apprise" request is made first; only the "leavemsg" request is expected to start a
        // screen.
        new HyperJavascript().OpenLorroLorPage("apprise");
        new HyperJavascript().OpenLorroLorPage("leavemsg");
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity takes the intents one at a time, so the null that follows shows
        // only one screen was started.
        assertEquals(app.getPackageName() + ".leaveactivity", shadowOf(chat).getNextStartedActivity().getAction());
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    /** The device's recorder; while refused is set it refuses to start, as with the microphone's permission taken back. */
    @org.robolectric.annotation.Implements(android.media.MediaRecorder.class)
    public static class RefusingRecorder extends org.robolectric.shadows.ShadowMediaRecorder {
        /**
         * Static because Robolectric makes the shadow instances; volatile so a value set on the
         * test thread is seen by a recorder on another thread.
         */
        static volatile boolean refused;

        @org.robolectric.annotation.Implementation
        @Override
        protected void start() {
            // Throws IllegalStateException, which is what MediaRecorder.start throws when it
            // cannot start.
            if (refused) throw new IllegalStateException("the microphone is refused");
            super.start();
        }
    }

    @Test
    @Config(shadows = RefusingRecorder.class)
    public void aRecordingTheMicrophoneRefusesAfterAnEarlierOneEndsWithItsError() {
        // Reset at the start, because the static flag would otherwise keep a value set earlier.
        RefusingRecorder.refused = false;
        // Storage is reported as mounted, so recording is not stopped for lack of storage.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Synchronized because the listener may be called from other threads while the test reads
        // the list.
        List<String> told = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
        cn.lorrolor.chatoperator.voice.VoiceModelImpl voice = new cn.lorrolor.chatoperator.voice.VoiceModelImpl(app,
                new cn.lorrolor.chatoperator.voice.VoiceModelImpl.RecordListener() {
                    @Override public void onRecordStart() { told.add("start"); }
                    @Override public void onRecordStop() { told.add("stop"); }
                    @Override public void onRecordError() { told.add("error"); }
                    @Override public void onVolumeChange(int volume) { }
                });
        voice.startRecord();
        voice.stopRecord(true);
        // A recording that starts and stops normally reports start and then stop.
        assertEquals(List.of("start", "stop"), told);

        told.clear();
        RefusingRecorder.refused = true;
        voice.startRecord();
        // With start refused, the listener is expected to report stop and then error, and the
        // model to report it is not recording.
        assertEquals(List.of("stop", "error"), told);
        assertFalse(voice.isRecording());
    }

    static void waitUntil(String what, BooleanSupplier condition) {
        // Fails after 20 seconds of wall time, naming what was awaited.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            // the main clock moves on with real time, so the chat's animations and delays run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // On interrupt the flag is set again and the wait returns without checking the
                // condition again.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
