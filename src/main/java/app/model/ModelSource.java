package app.model;

/**
 * Source handed to app.model2.ModelWrapper.
 */
public interface ModelSource {
}
