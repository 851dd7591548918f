/*
 * Starts each task with a shared Handler, waits through await for the object of a message whose
 * arg1 is -1, and checks the status and a few fields of the typed result. JUnit makes a new
 * instance for every test, so m_result and m_handler never carry over between tests.
 */
package com.Thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalnevik.AppTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The Tasks that no screen starts, run against the backend replacement.
 */
public class UnstartedTasksTest extends AppTest {

    private final Context m_cxt = RuntimeEnvironment.getApplication();
    /**
     * Written by the handler on the main looper and read by await. It is never reset, so a test
     * may start only one task, or a second await would return the first result.
     */
    private Object m_result;

    private final Handler m_handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only a message whose arg1 is -1 stores its object. Any other message is still marked
            // handled but leaves m_result as it was.
            if (-1 == msg.arg1) {
                m_result = msg.obj;
            }
            return true;
        }
    });

    @SuppressWarnings("unchecked")
    private <T> T await() {
        // Waits through the AppTest helper until a result arrives. The cast is unchecked, so a
        // result of the wrong type fails at the assignment in the test, not here.
        waitUntil(() -> null != m_result);
        return (T) m_result;
    }

    @Test
    public void getArtInfoGivesThePainter() throws Exception {
        // Every task gets 1 as its third argument; the value is never checked in these tests.
        new GetArtInfoTask(m_handler, m_cxt, 1).execute("2");
        GetArtInfoResult r = await();
        assertEquals(1, r.statu);
        // Reads the raw m_httpRsp string, so this checks the reply as received rather than any
        // parsed fields.
        assertEquals("painter", new JSONObject(r.m_httpRsp).getJSONObject("result").getString("username"));
    }

    @Test
    public void getMyWorkPagesThePaintersWorks() {
        new GetMyWorkTask(m_handler, m_cxt, 1).execute("2", "2");
        GetMyWorkResult r = await();
        assertEquals(1, r.statu);
        assertEquals(2, r.sMyWorks.size());
    }

    @Test
    public void getMyStyleListsTheStyles() {
        new GetMyStytleTask(m_handler, m_cxt, 1).execute("2");
        GetMyStytleResult r = await();
        assertEquals(1, r.statu);
        assertTrue(r.sStyle.size() >= 2);
    }

    @Test
    public void getAllFaceUsersFiltersByJob() {
        // Passes only while the backend replacement returns a single painter, with id "2", for
        // these arguments.
        new GetallfaceusersTask(m_handler, m_cxt, 1).execute("2", "1", "10");
        GetallfaceusersResult r = await();
        assertEquals(1, r.statu);
        assertEquals(1, r.painterFrgInfos.size());
        assertEquals("2", r.painterFrgInfos.get(0).sUid);
    }

    @Test
    public void getAllWorksGivesTheWorks() {
        // Six strings in order, one of them empty. The assertion of ten rows needs at least ten
        // works in the backend replacement.
        new GetAllWorksTask(m_handler, m_cxt, 1).execute("1", "10", "0", "", "DESC", "id");
        GetAllWorksResult r = await();
        assertEquals(1, r.statu);
        assertEquals(10, r.workLists.size());
        assertNotNull(r.workLists.get(0).sId);
    }

    @Test
    public void commentListGivesTheWorksComments() throws Exception {
        new CommentListTask(m_handler, m_cxt, 1).execute("1", "1");
        CommentListResult r = await();
        assertEquals(1, r.statu);
        JSONArray list = new JSONObject(r.m_httpRsp).getJSONArray("result");
        assertTrue(list.length() > 0);
        assertTrue(list.getJSONObject(0).has("content"));
    }

    @Test
    public void getTakeInfoGivesTheDays() throws Exception {
        new GetTakeInfoTask(m_handler, m_cxt, 1).execute("1");
        GetTakeInfoResult r = await();
        assertEquals(1, r.statu);
        assertEquals("1", new JSONObject(r.m_httpRsp).getJSONObject("result").getString("pid"));
    }

    @Test
    public void activityListGivesTheActivities() {
        new ActivityListTask(m_handler, m_cxt, 1).execute("1");
        ActivityListResult r = await();
        assertEquals(1, r.statu);
        assertTrue(r.findFrgInfos.size() > 0);
        assertNotNull(r.findFrgInfos.get(0).sId);
    }

    @Test
    public void uploadBitmapSendsTheFile() throws Exception {
        File f = new File(m_cxt.getCacheDir(), "up.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Writes only four signature bytes: enough for a file to send, but not a complete
            // image.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // The argument order differs from the other tasks, with context and path before the
        // handler, and execute() takes no strings.
        new UploadBitmapTask(m_cxt, f.getPath(), m_handler, 1).execute();
        UploadBitmapResult r = await();
        // This result exposes m_status rather than the statu field the other results use.
        assertEquals(1, r.m_status);
    }
}
