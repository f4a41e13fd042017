package com.calratec.hshc.sales.ui.bean;

// Car of a brand's style list.
public class CarInfo {
}
