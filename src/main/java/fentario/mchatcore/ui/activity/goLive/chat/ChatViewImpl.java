/*
 * Sizes the chat container inside a given root view and sets up its message RecyclerView with a
 * vertical LinearLayoutManager anchored at the bottom, acting as the view side of a chat contract
 * whose presenter supplies the scroll listener. Call setOrientation and setPresenter before
 * bindView, because bindView reads the orientation to choose the container size and only attaches
 * a scroll listener if a presenter is already set. Adapter and scroll calls do nothing until
 * bindView has bound the RecyclerView.
 */
package fentario.mchatcore.ui.activity.goLive.chat;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.ui.activity.goLive.EVideoType;
import fentario.mchatcore.util.CommonUtils;
import fentario.rings.R;

public class ChatViewImpl implements ChatContract.View {
    private Activity mActivity;

    private View mRoot;

    @BindView(R.id.chat_message_list)
    public RecyclerView mRecyclerViewMsg;

    private LinearLayoutManager mMsgLayoutManager;
    /**
     * Defaults to vertical, so bindView uses the screen-relative size unless setOrientation was
     * called with ELandscape first.
     */
    private EVideoType mEVideoType = EVideoType.EVertical;
    private String TAG = "ChatViewImpl";
    private ChatContract.Presenter mPresenter;

    public ChatViewImpl(Activity mActivity) {
        this.mActivity = mActivity;
    }


    @Override
    public void bindView(View root) {
        mRoot = root.findViewById(R.id.chat_container);
        if (mEVideoType.equals(EVideoType.ELandscape)) {
            // The cast assumes the chat container's parent is a FrameLayout. Landscape uses a
            // fixed box of 300 by 150 dp.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRoot.getLayoutParams();
            params.height = CommonUtils.dpToPx(mActivity, 150);
            params.width = CommonUtils.dpToPx(mActivity, 300);
            mRoot.setLayoutParams(params);
        }else{
            int height = AppConfig.getScreenHeight();
            int width = AppConfig.getScreenWidth();
            FrameLayout.LayoutParams chatLayoutParam = (FrameLayout.LayoutParams) mRoot
                    .getLayoutParams();
            // Portrait takes half the screen height and the full screen width less 80 dp. For
            // example, a screen 1920 pixels tall gives a container 960 pixels tall.
            chatLayoutParam.height = height /2;
            chatLayoutParam.width = width - CommonUtils.dpToPx(mActivity, 80);
            mRoot.setLayoutParams(chatLayoutParam);
        }

        // Binding against the sized container fills mRecyclerViewMsg, and every later use of the
        // list depends on this step having run.
        ButterKnife.bind(this, mRoot);

        mMsgLayoutManager = new LinearLayoutManager(mActivity);
        mMsgLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Stacking from the end keeps the newest messages against the bottom edge of the panel.
        mMsgLayoutManager.setStackFromEnd(true);
        mRecyclerViewMsg.setLayoutManager(mMsgLayoutManager);
        if (mPresenter != null) {
            mRecyclerViewMsg.setOnScrollListener(mPresenter.genScrollListener());
        }
    }

    @Override
    public void onConfigFinish() {
    }

    @Override
    public void clear() {
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return mMsgLayoutManager;
    }

    @Override
    public void scrollToPosition(int num) {
        // The list is null until bindView has run, so an early call is dropped instead of
        // throwing.
        if (mRecyclerViewMsg != null) {
            mRecyclerViewMsg.scrollToPosition(num);
        }
    }

    @Override
    public void setAdapter(MessageAdapter msgAdapter) {
        if (mRecyclerViewMsg != null) {
            mRecyclerViewMsg.setAdapter(msgAdapter);
        }
    }

    @Override
    public RecyclerView getMessageRecyclerView() {
        return mRecyclerViewMsg;
    }


    @Override
    public void setPresenter(ChatContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void setOrientation(EVideoType eVideoType) {
        this.mEVideoType = eVideoType;
    }
}
