/*
 * Holds the ads for one named key in four lists, indexed 0 to 3. Both add and getAdsList turn an
 * ad type code into a list index through typeToInt. Type -10 is ignored by add, and getAdsList
 * answers it with a new empty list.
 */
package in.slike.player.v3core;

import androidx.annotation.NonNull;

import in.slike.player.v3core.mdos.AdObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class Ads implements Serializable {

    private static final long serialVersionUID = -299482035708790500L;
    private String name = "";
    private ArrayList<ArrayList<AdObject>> arr = new ArrayList<>();
    public Ads(@NonNull String key) {
        this.name = key;
        arr.add(new ArrayList<>()); //prerolls 0
        arr.add(new ArrayList<>()); //midrolls 1
        arr.add(new ArrayList<>()); //postrolls 2
        arr.add(new ArrayList<>()); //overlays 3
    }

    /**
     * Maps type codes 1 to 4 onto indexes 0 to 3; any other code, such as 0 or 7, falls back to
     * index 0.
     */
    private int typeToInt(int type) {
        if (type == 1) {
            return 0;
        } else if (type == 2) {
            return 1;
        } else if (type == 3) {
            return 2;
        } else if (type == 4) {
            return 3;
        } else
            return 0;
    }

    public void add(int at, @NonNull AdObject adObject){
        if (at == -10) return;
        this.arr.get(typeToInt(at)).add(adObject);
    }

    public List<AdObject> getAdsList(int at) {
        if (at == -10) return  new ArrayList<>();
        // Returns the stored list itself rather than a copy, so a caller that changes it changes
        // this Ads.
        return this.arr.get(typeToInt(at));
    }

    public String getName() {
        return name;
    }
}
