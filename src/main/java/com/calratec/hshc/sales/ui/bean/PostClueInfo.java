/*
 * Groups two edit payloads, an EditLeaderDetail part and a PurchaseIntention part, into one
 * object; each is a static nested class built separately and attached through its setter. The
 * intention part carries budget and preference strings plus a list of IntentionCar entries, so the
 * graph is three levels deep. No field is validated or derived; everything is stored exactly as
 * set.
 */
package com.calratec.hshc.sales.ui.bean;

import java.util.List;

// Clue edit sent as JSON.
public class PostClueInfo {
    /**
     * Null until set; the two parts are set independently, and either may be left null.
     */
    private EditLeaderDetail editLeaderDetailRequestDTO;
    private PurchaseIntention editPurchaseIntentionRequestDTO;

    public EditLeaderDetail getEditLeaderDetailRequestDTO() { return editLeaderDetailRequestDTO; }
    public void setEditLeaderDetailRequestDTO(EditLeaderDetail editLeaderDetailRequestDTO) { this.editLeaderDetailRequestDTO = editLeaderDetailRequestDTO; }
    public PurchaseIntention getEditPurchaseIntentionRequestDTO() { return editPurchaseIntentionRequestDTO; }
    public void setEditPurchaseIntentionRequestDTO(PurchaseIntention editPurchaseIntentionRequestDTO) { this.editPurchaseIntentionRequestDTO = editPurchaseIntentionRequestDTO; }

    /**
     * Carries an int id, which reads 0 until set, plus province and city strings.
     */
    public static class EditLeaderDetail {
        private int id;
        private String usedProvince;
        private String usedCity;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getUsedProvince() { return usedProvince; }
        public void setUsedProvince(String usedProvince) { this.usedProvince = usedProvince; }
        public String getUsedCity() { return usedCity; }
        public void setUsedCity(String usedCity) { this.usedCity = usedCity; }
    }

    /**
     * Seven strings plus a car list; the budget fields are text, so comparing two budgets needs
     * parsing first.
     */
    public static class PurchaseIntention {
        private String carBudget;
        private String carPreference;
        private String carPurpose;
        private String downPaymentBudget;
        private String financialIntention;
        /**
         * Stored independently of carBudget and downPaymentBudget; setting one changes none of the
         * others.
         */
        private String mostBudget;
        /**
         * paymentType and financialIntention are free text, and no allowed values are defined
         * here.
         */
        private String paymentType;
        /**
         * Null until set; the setter keeps the given list, so later additions to it are visible
         * here.
         */
        private List<IntentionCar> intentionCarDTOList;

        public String getCarBudget() { return carBudget; }
        public void setCarBudget(String carBudget) { this.carBudget = carBudget; }
        public String getCarPreference() { return carPreference; }
        public void setCarPreference(String carPreference) { this.carPreference = carPreference; }
        public String getCarPurpose() { return carPurpose; }
        public void setCarPurpose(String carPurpose) { this.carPurpose = carPurpose; }
        public String getDownPaymentBudget() { return downPaymentBudget; }
        public void setDownPaymentBudget(String downPaymentBudget) { this.downPaymentBudget = downPaymentBudget; }
        public String getFinancialIntention() { return financialIntention; }
        public void setFinancialIntention(String financialIntention) { this.financialIntention = financialIntention; }
        public String getMostBudget() { return mostBudget; }
        public void setMostBudget(String mostBudget) { this.mostBudget = mostBudget; }
        public String getPaymentType() { return paymentType; }
        public void setPaymentType(String paymentType) { this.paymentType = paymentType; }
        public List<IntentionCar> getIntentionCarDTOList() { return intentionCarDTOList; }
        public void setIntentionCarDTOList(List<IntentionCar> intentionCarDTOList) { this.intentionCarDTOList = intentionCarDTOList; }

        /**
         * One intended car at three levels, brand, series and cars, each as a value plus a Name
         * display field.
         */
        public static class IntentionCar {
            /**
             * Each value and its Name twin are set separately; for example, setIntentionalBrand
             * leaves intentionalBrandName unchanged.
             */
            private String intentionalBrand;
            private String intentionalBrandName;
            private String intentionalSeries;
            private String intentionalSeriesName;
            private String intentionalCars;
            private String intentionalCarsName;

            public String getIntentionalBrand() { return intentionalBrand; }
            public void setIntentionalBrand(String intentionalBrand) { this.intentionalBrand = intentionalBrand; }
            public String getIntentionalBrandName() { return intentionalBrandName; }
            public void setIntentionalBrandName(String intentionalBrandName) { this.intentionalBrandName = intentionalBrandName; }
            public String getIntentionalSeries() { return intentionalSeries; }
            public void setIntentionalSeries(String intentionalSeries) { this.intentionalSeries = intentionalSeries; }
            public String getIntentionalSeriesName() { return intentionalSeriesName; }
            public void setIntentionalSeriesName(String intentionalSeriesName) { this.intentionalSeriesName = intentionalSeriesName; }
            public String getIntentionalCars() { return intentionalCars; }
            public void setIntentionalCars(String intentionalCars) { this.intentionalCars = intentionalCars; }
            public String getIntentionalCarsName() { return intentionalCarsName; }
            public void setIntentionalCarsName(String intentionalCarsName) { this.intentionalCarsName = intentionalCarsName; }
        }
    }
}
