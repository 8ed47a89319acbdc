/*
 * Stand-in for org.imaginativeworld.whynotimagecarousel.model.CarouselItem (the library is not
 * served here). One carousel slide: an image URL and its caption.
 */
package org.imaginativeworld.whynotimagecarousel.model;

public class CarouselItem {

    private final String imageUrl;
    private final String caption;

    public CarouselItem(String imageUrl, String caption) {
        this.imageUrl = imageUrl;
        this.caption = caption;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCaption() {
        return caption;
    }
}
