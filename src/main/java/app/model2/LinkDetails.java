/*
 * Plain holder for a link's rel, title, href and media type strings.
 */
package app.model2;

public final class LinkDetails {
    public String rel;
    public String title;
    public String href;
    public String mediaType;
}
