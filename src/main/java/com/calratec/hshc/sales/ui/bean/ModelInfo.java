/*
 * Pairs a numeric model id with its name; modelId is an int that reads 0 until set, while
 * OrderVehicle keeps its modelId as a String.
 */
package com.calratec.hshc.sales.ui.bean;

// Calculator car model.
public class ModelInfo {
    private int modelId;
    private String modelName;

    public int getModelId() { return modelId; }
    public void setModelId(int modelId) { this.modelId = modelId; }
    public String getModelName() { return modelName; }
    public void setModelName(String modelName) { this.modelName = modelName; }
}
