// Small replacement of the ultra-ptr library (load-more fork) written for this app; not the published library.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Holds the one content child its layout declares, a header above it and a footer below it.
 * A drag down at the top of the content refreshes; a drag up at its end loads more
 * (when the handler is a PtrDefaultHandler2). refreshComplete() ends either.
 */
public class PtrFrameLayout extends ViewGroup {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING_MORE = 2;

    private final TextView m_header;
    private final TextView m_footer;
    private final int m_nTouchSlop;
    private View m_content;
    private PtrDefaultHandler m_handler;
    private int m_nStatus = IDLE;
    // Content offset: above 0 shows the header, below 0 the footer.
    private int m_nOffset;
    // Direction of the drag in progress: 1 down, -1 up, 0 none.
    private int m_nPull;
    private float m_fDownY;

    private float m_fResistance = 1.7f;
    private float m_fRatioOfHeaderHeightToRefresh = 1.2f;
    private boolean m_bKeepHeaderWhenRefresh = true;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Header and footer are plain text bars built in code, whereas ultra-ptr takes its header
        // from the layout or from setHeaderView.
        m_header = newBar(context, "Pull down to refresh");
        m_footer = newBar(context, "Pull up to load more");
        m_nTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private TextView newBar(Context context, String sText) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        bar.setText(sText);
        bar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first declared child becomes the content, whereas ultra-ptr picks header and
        // content from its two children or from the ptr_header and ptr_content ids.
        m_content = getChildAt(0);
        addView(m_header);
        addView(m_footer);
    }

    public void setPtrHandler(PtrDefaultHandler handler) {
        m_handler = handler;
    }

    public void setResistance(float resistance) {
        m_fResistance = resistance;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        m_fRatioOfHeaderHeightToRefresh = ratio;
    }

    // Closing is immediate here, so the durations are not used.
    public void setDurationToClose(int duration) {
    }

    public void setDurationToCloseHeader(int duration) {
    }

    // Callers pass false (refresh on release), which is how this frame works.
    public void setPullToRefresh(boolean pullToRefresh) {
    }

    public void setKeepHeaderWhenRefresh(boolean keepOrNot) {
        m_bKeepHeaderWhenRefresh = keepOrNot;
    }

    /**
     * Starts a refresh as if the user had pulled, unless one is already running.
     */
    public void autoRefresh() {
        // The header opens at once, whereas ultra-ptr's autoRefresh scrolls it open over time
        // before the handler is called.
        if (m_nStatus == IDLE && m_handler != null) {
            begin(REFRESHING);
        }
    }

    /**
     * Ends the refresh or load-more in progress and hides the header or footer.
     */
    public void refreshComplete() {
        if (m_nStatus == IDLE) {
            return;
        }
        m_nStatus = IDLE;
        m_header.setText("Pull down to refresh");
        m_footer.setText("Pull up to load more");
        setOffset(0);
    }

    private void begin(int nStatus) {
        m_nStatus = nStatus;
        if (nStatus == REFRESHING) {
            m_header.setText("Refreshing...");
            setOffset(m_bKeepHeaderWhenRefresh ? m_header.getMeasuredHeight() : 0);
            m_handler.onRefreshBegin(this);
        } else {
            m_footer.setText("Loading...");
            setOffset(-m_footer.getMeasuredHeight());
            ((PtrDefaultHandler2) m_handler).onLoadMoreBegin(this);
        }
    }

    private void setOffset(int nOffset) {
        m_nOffset = nOffset;
        requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (m_handler == null || m_content == null || m_nStatus != IDLE) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                m_fDownY = e.getY();
                m_nPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - m_fDownY;
                if (m_nPull == 0 && Math.abs(dy) > m_nTouchSlop) {
                    if (dy > 0 && !m_content.canScrollVertically(-1)) {
                        m_nPull = 1;
                    } else if (dy < 0 && m_handler instanceof PtrDefaultHandler2 && !m_content.canScrollVertically(1)) {
                        m_nPull = -1;
                    }
                    if (m_nPull != 0) {
                        // The content loses the gesture to the frame.
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (m_nPull != 0) {
                    int nOffset = (int) (dy / m_fResistance);
                    setOffset(m_nPull > 0 ? Math.max(nOffset, 0) : Math.min(nOffset, 0));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (m_nPull != 0) {
                    m_nPull = 0;
                    onRelease();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    // Past the header (footer) height times the ratio a release refreshes (loads more); short of it the content springs back.
    private void onRelease() {
        if (m_nOffset > 0 && m_nOffset >= m_header.getHeight() * m_fRatioOfHeaderHeightToRefresh) {
            begin(REFRESHING);
        } else if (m_nOffset < 0 && -m_nOffset >= m_footer.getHeight() * m_fRatioOfHeaderHeightToRefresh) {
            begin(LOADING_MORE);
        } else {
            setOffset(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int nBarSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, child == m_content ? heightMeasureSpec : nBarSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int nLeft = getPaddingLeft();
        int nTop = getPaddingTop() + m_nOffset;
        int nBottom = getMeasuredHeight() - getPaddingBottom() + m_nOffset;
        if (m_content != null) {
            m_content.layout(nLeft, nTop, nLeft + m_content.getMeasuredWidth(), nTop + m_content.getMeasuredHeight());
        }
        m_header.layout(nLeft, nTop - m_header.getMeasuredHeight(), nLeft + m_header.getMeasuredWidth(), nTop);
        m_footer.layout(nLeft, nBottom, nLeft + m_footer.getMeasuredWidth(), nBottom + m_footer.getMeasuredHeight());
    }
}
