/*
 * Mutable record of one effect, with every field a string that starts null.
 * FavoritesActivity.openPreview reads every field except effectCategory and copies each one into
 * an intent extra for the preview screen.
 */
package com.renvodor.mvmaster.modalclass;

public class SearchEffect {
    /**
     * A single category string, unlike the list of categories in EffectsItem.
     */
    public String effectCategory;
    public String effectFileZip;
    public String effectName;
    public String effectThumb;
    public String effectVideoThumb;
    /**
     * textAlow and textPlace fill the text_alow and text_place extras, and effectFileZip fills the
     * zip_path extra.
     */
    public String textAlow;
    public String textPlace;

    public String getEffectCategory() {
        return this.effectCategory;
    }

    public String getEffectFileZip() {
        return this.effectFileZip;
    }

    public String getEffectName() {
        return this.effectName;
    }

    public String getEffectThumb() {
        return this.effectThumb;
    }

    public String getEffectVideoThumb() {
        return this.effectVideoThumb;
    }

    public String getTextAlow() {
        return this.textAlow;
    }

    public String getTextPlace() {
        return this.textPlace;
    }

    public void setEffectCategory(String effectCategory) {
        this.effectCategory = effectCategory;
    }

    public void setEffectFileZip(String effectFileZip) {
        this.effectFileZip = effectFileZip;
    }

    public void setEffectName(String effectName) {
        this.effectName = effectName;
    }

    public void setEffectThumb(String effectThumb) {
        this.effectThumb = effectThumb;
    }

    public void setEffectVideoThumb(String effectVideoThumb) {
        this.effectVideoThumb = effectVideoThumb;
    }

    public void setTextAlow(String textAlow) {
        this.textAlow = textAlow;
    }

    public void setTextPlace(String textPlace) {
        this.textPlace = textPlace;
    }
}
