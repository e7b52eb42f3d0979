package fentario.mchatcore.ui.activity.base;

/**
 * View half of a go-live page: it is handed its presenter, binds its views under the given root,
 * sets them up in onConfigFinish() and is released with clear().
 */
public interface BaseView<P> {

    void setPresenter(P presenter);

    /**
     * Binds the view's widgets under the given root.
     */
    void bindView(android.view.View root);

    /**
     * Runs after bindView(), once the views under root are bound.
     */
    void onConfigFinish();

    void clear();
}
