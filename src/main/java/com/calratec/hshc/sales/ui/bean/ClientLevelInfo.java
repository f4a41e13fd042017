package com.calratec.hshc.sales.ui.bean;

// Client level data.
public class ClientLevelInfo {
}
