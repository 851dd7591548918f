/*
 * Builds the main screen from a base activity's hooks. initVal creates the three fragments once.
 * initWidget sets up four tab views, wires one shared click listener and shows tab 0 through
 * showTab, which reads m_frags, so initVal must run first. showTab swaps fragments in one
 * transaction and keeps m_curTab and the highlighted TabView in step. The fourth tab never holds a
 * fragment; it opens a screen chosen by the login flag in the disk cache, and a successful login
 * result makes that choice again.
 */
package com.dalnevik.imn;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.Base.YMBaseFragmentActivity;
import com.DiskCache.ACache;
import com.SolroTec.TabView;
import com.Thread.Data.YMUserInfo;
import com.dalnevik.Act.LoginAct;
import com.dalnevik.Act.PersonInfoAct;
import com.dalnevik.Fragment.FindFrag;
import com.dalnevik.Fragment.PainterFrag;
import com.dalnevik.Fragment.PortraitFrag;
import com.utils.YMCxt;

/**
 * Main screen: the works, painters and discover tabs as fragments under a bottom bar of TabViews,
 * and a fourth tab that opens the user's centre (or the login when nobody is logged in).
 */
public class MainActivity extends YMBaseFragmentActivity {

    /**
     * There are four views but only three fragments. Index 3 is the user tab, which has no entry
     * in m_frags, so showTab must never be called with 3.
     */
    private TabView[] m_tabs = new TabView[4];
    /**
     * Indexes 0 to 2 match m_tabs 0 to 2. Each fragment is created once and then only shown or
     * hidden, never replaced.
     */
    private Fragment[] m_frags = new Fragment[3];
    // index of the fragment tab shown now, -1 before the first one
    private int m_curTab = -1;

    /**
     * Shared by all four tabs, which it tells apart by view id; an id not listed does nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.main_tab_home:
                    showTab(0);
                    break;
                case R.id.main_tab_painter:
                    showTab(1);
                    break;
                case R.id.main_tab_find:
                    showTab(2);
                    break;
                case R.id.main_tab_me:
                    // Opens another screen instead of a fragment, so m_curTab and the highlight
                    // stay on the last fragment tab.
                    openUserCentre();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutResID() {
        return R.layout.act_main;
    }

    @Override
    protected void parserBundle() {
    }

    @Override
    protected void initVal() {
        // Each fragment gets an empty Bundle. None is added to the screen here; showTab adds each
        // one the first time it is shown.
        m_frags[0] = PortraitFrag.newInstance(new Bundle());
        m_frags[1] = PainterFrag.newInstance(new Bundle());
        m_frags[2] = FindFrag.newInstance(new Bundle());
    }

    @Override
    protected void initWidget() {
        // Both colours are passed to all four tabs, so normal and highlighted labels match across
        // the bar.
        int colorNormal = getResources().getColor(R.color.black);
        int colorHighlight = getResources().getColor(R.color.ym_tuse);
        m_tabs[0] = (TabView) findViewById(R.id.main_tab_home);
        m_tabs[1] = (TabView) findViewById(R.id.main_tab_painter);
        m_tabs[2] = (TabView) findViewById(R.id.main_tab_find);
        m_tabs[3] = (TabView) findViewById(R.id.main_tab_me);
        // All four tabs share the same pair of drawables and differ only in their label.
        m_tabs[0].NewTabView(R.drawable.main_tab_normal, R.drawable.main_tab_highlight, getString(R.string.str_tabview_home), colorNormal, colorHighlight);
        m_tabs[1].NewTabView(R.drawable.main_tab_normal, R.drawable.main_tab_highlight, getString(R.string.str_tabview_painter), colorNormal, colorHighlight);
        m_tabs[2].NewTabView(R.drawable.main_tab_normal, R.drawable.main_tab_highlight, getString(R.string.str_tabview_find), colorNormal, colorHighlight);
        m_tabs[3].NewTabView(R.drawable.main_tab_normal, R.drawable.main_tab_highlight, getString(R.string.str_tabview_me), colorNormal, colorHighlight);
        // The user tab gets the same listener, so its click reaches openUserCentre through the
        // switch.
        for (TabView tab : m_tabs) {
            tab.setOnClickListener(onClickListener);
        }
        // Starting from m_curTab -1, this adds the first fragment and highlights tab 0. Without
        // it, no fragment would be added before the first click.
        showTab(0);
    }

    /**
     * Shows fragment tab i (adding it the first time) and hides the current one; TabView keeps no
     * state we can read, so change() is called on the old and the new tab.
     */
    private void showTab(int i) {
        // Clicking the tab already shown does nothing. Without this check, the same tab's change()
        // would be called twice in one click, and the fragment would be hidden and shown in one
        // transaction.
        if (i == m_curTab) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Skipped on the first call, when m_curTab is -1 and there is nothing to hide or
        // unhighlight.
        if (m_curTab >= 0) {
            ft.hide(m_frags[m_curTab]);
            m_tabs[m_curTab].change();
        }
        // Adding a fragment that is already added throws, so only the first visit adds it and
        // later visits show it. For example, the sequence 0, 1, 0 adds 0, then adds 1 and hides 0,
        // then hides 1 and shows 0.
        if (m_frags[i].isAdded()) {
            ft.show(m_frags[i]);
        } else {
            ft.add(R.id.main_fl_content, m_frags[i]);
        }
        // commit() schedules the transaction rather than running it at once; the TabView change
        // and m_curTab below do not wait for it.
        ft.commit();
        m_tabs[i].change();
        // Set last, so the next call hides this fragment and calls change() on this tab.
        m_curTab = i;
    }

    private void openUserCentre() {
        // Puts the literal first, so a missing flag (null) counts as logged out rather than
        // throwing.
        if ("true".equals(ACache.get(this).getAsString(YMUserInfo.JsonKey.IsLogin))) {
            // Both screens are opened with a request code, so onYMActivityResult can tell which
            // one returned.
            launchIntentRight(new Intent(this, PersonInfoAct.class), true, YMCxt.BundleVal.req_personInfo);
        } else {
            // Coming back from here with a newLogin result makes onYMActivityResult call this
            // method again, which opens the user's centre if the flag now reads "true".
            launchIntentRight(new Intent(this, LoginAct.class), true, YMCxt.BundleVal.req_login);
        }
    }

    @Override
    protected void onYMBackPressed() {
        // the main screen is the root: back leaves the app
        toFinish(YMCxt.BundleVal.exit_ok, true);
    }

    @Override
    protected void onYMActivityStart() {
    }

    @Override
    protected void onYMActivityStop() {
    }

    @Override
    protected void onYMActivityResume() {
    }

    @Override
    protected void onYMActivityPause() {
    }

    @Override
    protected void onYMActivityDestroy() {
    }

    @Override
    protected void onYMActivityResult(int requestCode, int resultCode, Intent data) {
        // logged in from the user tab: go on to the user's centre
        if (requestCode == YMCxt.BundleVal.req_login && resultCode == YMCxt.TaskId.newLogin) {
            // Reads the flag again instead of assuming the login stored it, so a result without
            // the flag just opens the login once more.
            openUserCentre();
        }
    }

    @Override
    protected void onYMWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    protected void onYMRefreshFromDiskDiskCache() {
    }

    @Override
    protected boolean onYMHandleMessage(Message msg) {
        // Returns false for every message, so none is marked as handled here.
        return false;
    }
}
