/*
 * Base for fragments that inflate a layout chosen by the subclass, bind its views with
 * ButterKnife, and show messages through one centered toast. When the host activity implements
 * FocusProvider, its focus manager is taken on attach and used by the applyFocusScale overloads.
 * One scroll listener can be moved between RecyclerViews with bindScrollListener, and it writes
 * scroll state and position into text views when they exist. The toast is only created in
 * onViewCreated, so showToast must not be called before that.
 */
package com.alnerio.tvbox.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public abstract class TvBaseFragment extends Fragment {
    protected Toast toast;

    protected com.owen.focus.c focusManager;

    private Unbinder unbinder;

    private RecyclerView recyclerView;
    private TextView firstPositionView;
    private TextView countView;
    private TextView stateView;

    /**
     * Does nothing when no focus manager was obtained, and passes the same scale for both axes.
     */
    protected void applyFocusScale(View view, float scale) {
        if (focusManager != null) {
            focusManager.a(view, com.owen.focus.c.d.a(scale, scale));
        }
    }

    /**
     * Same as the two-argument overload, with translationZ passed as a third value.
     */
    protected void applyFocusScale(View view, float scale, float translationZ) {
        if (focusManager != null) {
            focusManager.a(view, com.owen.focus.c.d.a(scale, scale, translationZ));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // focusManager stays null for a host that does not implement FocusProvider, which turns
        // both applyFocusScale overloads into no-ops.
        if (getActivity() instanceof FocusProvider) {
            focusManager = ((FocusProvider) getActivity()).getFocusManager();
        }
    }


    /**
     * Implemented by host activities so that their fragments share the activity's focus manager.
     */
    public interface FocusProvider {
        com.owen.focus.c getFocusManager();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // The unbinder is kept for onDestroyView, which relies on onCreateView having run first.
        unbinder = ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Once this runs the toast exists, and the initial idle state is written to the state view
        // if there is one.
        super.onViewCreated(view, savedInstanceState);
        //初始化toast
        toast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);//从中间向水平线均漂移0距离
        updateScrollState(RecyclerView.SCROLL_STATE_IDLE);

    }

    protected abstract int getLayoutId();

    /**
     * Reuses the single toast, so a new message replaces the text of the one already showing
     * instead of queuing another.
     */
    public void showToast(String msg) {
        toast.setText(msg);
        toast.show();
    }

    public void showToast(int stringRes) {
        toast.setText(stringRes);
        toast.show();
    }

    /**
     * 为recyclerview绑定滚动监听事件
     *
     * @param recyclerView
     */
    protected void bindScrollListener(RecyclerView recyclerView) {
        // Binding the same view again changes nothing, so the listener is never added twice; a
        // different view first takes the listener off the previous one.
        if (this.recyclerView != recyclerView) {
            if (this.recyclerView != null) {
                this.recyclerView.removeOnScrollListener(scrollListener);
            }
            // The argument must not be null, since the listener is added to it directly.
            recyclerView.addOnScrollListener(scrollListener);
            //记录当前操作的View
            this.recyclerView = recyclerView;
        }
    }

    //设置滚动监听
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // A single listener instance is shared, which lets bindScrollListener remove it from the
        // previous view.
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            updateScrollState(newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The cast means only TvRecyclerView instances should be passed to bindScrollListener.
            updatePositionInfo((TvRecyclerView) recyclerView);

        }
    };

    /**
     * 更新位置信息
     */
    private void updatePositionInfo(TvRecyclerView view) {
        // Both text views must be present; Count is the number of attached child views, not the
        // adapter's item count.
        if (firstPositionView != null && countView != null) {
            int count = view.getChildCount();
            int first = view.getFirstVisiblePosition();
            firstPositionView.setText("First: " + first);
            countView.setText("Count: " + count);
        }
    }

    /**
     * 更新RecyclerView的ScrollState
     *
     * @param newState 对应RecyclerView中的SCROLL_STATE_XXX
     */
    private void updateScrollState(int newState) {
        if (stateView != null) {
            String state = "Undefined";
            // Unknown states keep the text "Undefined", and SCROLL_STATE_SETTLING is shown as
            // "Flinging".
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    state = "Idle";
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    state = "Dragging";
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    state = "Flinging";
                    break;
            }
            stateView.setText(state);
        }
    }
}
