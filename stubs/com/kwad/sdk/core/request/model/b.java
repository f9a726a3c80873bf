// Stand-in for the ad SDK's b model: only the fields its JSON converters read and write.
package com.kwad.sdk.core.request.model;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.response.base.BaseAdResponse;
import org.json.JSONArray;

public class b extends BaseAdResponse implements b_2 {
    public String aqp;
    public String axn;
    public String axo;
    public String axp;
    public String aqq;
    public String axq;
    public String axr;
    public String Re;
    public int Wa;
    public int Wc;
    public String axs;
    public String Wd;
    public int Wf;
    public int Wg;
    public int axt;
    public int axu;
    public String axv;
    public String axw;
    public String axx;
    public int axy;
    public String axz;
    public String VZ;
    public String axA;
    public String axB;
    public JSONArray axC;
    public String axD;
    public int axE;
    public String axF;
    public String axG;
    public String axH;
    public long axI;
    public String axJ;
    public String axK;
}
