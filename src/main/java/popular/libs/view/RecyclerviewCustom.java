/*
 * Wraps a RecyclerView in an inflated layout that also holds a SwipeRefreshLayout and a
 * ViewResultLoad, and forwards their events to one OnRecyclerViewCustomListener. XML attributes
 * decide whether pull-to-refresh is enabled and whether a scroll listener fires onLoadMore at the
 * end of the list. Attributes are read before inflation because the inflation step uses both
 * flags. Callers pick a layout manager with setVerticalScroll or setGridScroll, and toggle
 * setIsLoading around each load so load-more does not fire repeatedly.
 */
package popular.libs.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import popular.libs.R;

public class RecyclerviewCustom extends FrameLayout {
    private Context mcontext;
    public SwipeRefreshLayout swipe;
    public RecyclerView recyclerView;
    public ViewResultLoad viewResultLoad;
    private LinearLayout linearContent;
    /**
     * Both flags come from the is_swipe_refress and is_load_more attributes and default to false.
     */
    private boolean isSwipeRefress;
    private boolean isLoadmore;
    private OnRecyclerViewCustomListener mListenerEvent;
    private LinearLayoutManager mLayoutManager;
    /**
     * Set only by the caller through setIsLoading. This class never clears it, so leaving it true
     * stops all load-more callbacks.
     */
    private boolean isLoading=false;
    /**
     * Without attributes both flags stay false, so swipe is disabled and no scroll listener is
     * attached.
     */
    public RecyclerviewCustom(Context context) {
        super(context);
        mcontext = context;
        initView();
    }

    /**
     * initAttribute must come before initView, which reads the flags it sets.
     */
    public RecyclerviewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        mcontext = context;
        initAttribute(attrs);
        initView();
    }

    public RecyclerviewCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mcontext = context;
        initAttribute(attrs);
        initView();
    }
    private void initAttribute(AttributeSet attributeSet){
        // Recycled in finally so the TypedArray is released even if reading fails.
        TypedArray a = mcontext.getTheme().obtainStyledAttributes(attributeSet, R.styleable.Recyclerview_custom, 0, 0);
        try {
            isSwipeRefress  = a.getBoolean(R.styleable.Recyclerview_custom_is_swipe_refress,false);
            isLoadmore=a.getBoolean(R.styleable.Recyclerview_custom_is_load_more,false);
        } finally {
            a.recycle();
        }
    }
    private void initSwipRefress(View view) {
        swipe = (SwipeRefreshLayout) view.findViewById(R.id.recyclerview_custome_swiperefress);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
              // The spinner is not stopped here; the caller clears it through the public swipe
              // field, for example with swipe.setRefreshing(false).
              if(mListenerEvent!=null){
                  mListenerEvent.onRefressSwipe();
              }
            }
        });
        // The refresh listener stays attached; disabling only blocks the pull gesture.
        if(!isSwipeRefress){
            swipe.setEnabled(false);
        }
    }

    private void initView() {
        // In the layout editor nothing is inflated, so the public view fields stay null there.
        if (isInEditMode()) {
            return;
        }
        // Passing this as root attaches the inflated children to this FrameLayout, so view is this
        // same object.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.recyclerview_custom, this);
        linearContent=(LinearLayout)view.findViewById(R.id.recyclerview_custome_linear_content);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_custome_rclview);
       initSwipRefress(view);
       // This is the only place the scroll listener is attached during construction.
       // setIsLoadMore(true) alone does not attach one, so initLoadmore must then be called as
       // well.
       if(isLoadmore){
           initLoadmore();
       }
        initViewLoadResult(view);
    }

    /**
     * Runs only while the content is hidden, and makes it visible once anim_show ends.
     */
    public void animationShowContent() {
        if (linearContent!= null&& linearContent.getVisibility() != VISIBLE) {
            Animation myAnim = AnimationUtils.loadAnimation(mcontext, R.anim.anim_show);
            this.linearContent.startAnimation(myAnim);
            myAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    linearContent.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

        }

    }
    public void initLoadmore(){
        if (recyclerView!=null){
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Read on each scroll, so a manager set later through setVerticalScroll or
                    // setGridScroll is seen. GridLayoutManager passes this cast.
                    mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Fires only for downward scrolls of more than 20 pixels per event while no
                    // load is in progress. isLoadmore is checked again here so
                    // setIsLoadMore(false) stops calls after the listener exists.
                    if(!isLoading&&dy>20&&isLoadmore){
                        if (mLayoutManager != null) {
                            int totalItemCount = mLayoutManager.getItemCount();
                            int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                            // Example: with 10 items and item 9 the last visible, 9 == 10 - 1 and
                            // onLoadMore is called. It is called again on each further qualifying
                            // scroll until setIsLoading(true).
                            if (lastVisibleItem == totalItemCount - 1) {
                                if(mListenerEvent!=null){
                                    mListenerEvent.onLoadMore();
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * The network click from ViewResultLoad is forwarded as onDisConnectClick.
     */
    public void initViewLoadResult(View view) {
        viewResultLoad = (ViewResultLoad) view.findViewById(R.id.view_result_load);
        viewResultLoad.setListenerClick(new ViewResultLoad.InterfaceNetworkListener() {
            @Override
            public void onclickNetwork() {
               if(mListenerEvent!=null){
                   mListenerEvent.onDisConnectClick();
               }
            }
        });
    }
    /**
     * Each call adds another decoration on top of any earlier ones and replaces the layout manager
     * with a grid of colum columns.
     */
    public void setGridScroll(int colum, int margin) {
        recyclerView.addItemDecoration(new MarginRecyclerView(getContext(), margin));
        // setHasFixedSize(true) tells RecyclerView that adapter changes do not alter its own size.
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), colum);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setIsLoadMore(boolean isLoadMore){
        this.isLoadmore=isLoadMore;
    }
    public void setIsLoading(boolean isLoading){
        this.isLoading=isLoading;
    }
    /**
     * Puts margin pixels on all four sides of every item, so neighbouring items are 2 * margin
     * apart. For example, margin 8 gives 16 between items and 8 at the edges.
     */
    public class MarginRecyclerView extends RecyclerView.ItemDecoration {
        private int margin;
        public MarginRecyclerView(Context context, int margin) {
            this.margin = margin;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.set(margin, margin, margin, margin);
        }
    }
    public interface OnRecyclerViewCustomListener{
        void onDisConnectClick();
        void onRefressSwipe();
        void onLoadMore();
    }
    /**
     * Only one listener is kept, and a new call replaces it. Null is allowed because every
     * callback checks for it.
     */
    public void setListenerEventRecyclerViewCustom(OnRecyclerViewCustomListener listener){
      this.mListenerEvent=listener;
    }

    /**
     * Adds no item decoration, unlike setGridScroll.
     */
    public void setVerticalScroll(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
    }
}
