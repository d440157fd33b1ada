package in.slike.player.v3core.livehandling;

import java.io.Serializable;

/**
 * A live event's status from its status URL: evtstatus -1 not started, 0 ended, 1 running,
 * 2 paused; evttime the event's time; msg a line for the viewer.
 */
public class LiveStatusMDO implements Serializable {
    private final int evtstatus;
    private final long evttime;
    private String msg = "";

    public LiveStatusMDO(int evtstatus, long evttime) {
        this.evtstatus = evtstatus;
        this.evttime = evttime;
    }

    public int getEvtstatus() { return evtstatus; }
    public long getEvttime() { return evttime; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
}
