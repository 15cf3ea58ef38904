package data;

/**
 * Marker for the plain int holders in app.model.
 */
public interface DataModel {
}
