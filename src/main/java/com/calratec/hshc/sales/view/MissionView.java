/*
 * Declares one callback that shows a CommunicationRecord together with a title string.
 */
package com.calratec.hshc.sales.view;

import com.selvenor.mvp.ErrorView;
import com.calratec.hshc.sales.ui.bean.CommunicationRecord;

public interface MissionView extends ErrorView{
    public void updateMissionInfoVies(CommunicationRecord r,String title);
}
