package dto;

/**
 * The app's own sign-in session, as stored by the SDK.
 */
public class AppSessionDTO {
    public String ticketId;
    public String ssec;
    public String tgid;

    public AppSessionDTO(String ticketId, String ssec, String tgid) {
        this.ticketId = ticketId;
        this.ssec = ssec;
        this.tgid = tgid;
    }
}
