package com.selvenor.utils;

// Shows a VIN in capitals while keeping the typed text.
public class VinTransformationMethod extends CarNumberTransformation {
}
