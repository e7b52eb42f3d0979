package fentario.mchatcore.ui.activity.base;

/**
 * Presenter half of a go-live page: it is handed its view and released with clear().
 */
public interface BasePresenter<V> {

    /**
     * Hands the presenter the view it works with.
     */
    void setView(V view);

    /**
     * Releases the presenter and the view it was given.
     */
    void clear();
}
