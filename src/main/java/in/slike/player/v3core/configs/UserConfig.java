package in.slike.player.v3core.configs;

/** What the host tells about its user: prime status and sections. */
public class UserConfig {
    private boolean prime;
    private String sectionStr = "";

    public boolean isPrime() { return prime; }
    public String getSectionStr() { return sectionStr; }

    @Override
    public String toString() {
        return "&prime=" + (prime ? 1 : 0);
    }
}
