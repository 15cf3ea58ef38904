package app.model2;

import app.model.ModelSource;

public class ModelWrapper {

    public ModelWrapper(ModelSource source) {}
}
