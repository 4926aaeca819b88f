/*
 * Holds one feed entry's fields, which only the constructors set and the getters read, so an item
 * does not change after it is built.
 */
package in.garlarel.sap.model;

/**
 * One feed entry: type 1 is an image post, 2 a video post. Width and height 0 mean an unknown
 * image size.
 */
public class FeedItem {

    private int id;
    private int type;
    private int width;
    private int height;
    private String title;
    private String imageUrl;
    private String videoId;

    public FeedItem(int id, int type, int width, int height, String title, String imageUrl, String videoId) {
        // Chains to the five-argument form, so the shared fields are set first and the size
        // afterwards; that form alone leaves width and height at 0, the unknown-size case.
        this(id, type, title, imageUrl, videoId);
        this.width = width;
        this.height = height;
    }

    public FeedItem(int id, int type, String title, String imageUrl, String videoId) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.imageUrl = imageUrl;
        this.videoId = videoId;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoId() {
        return videoId;
    }
}
