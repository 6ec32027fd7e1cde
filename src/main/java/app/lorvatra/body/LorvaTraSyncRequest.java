/*
 * Adds two public fields to ActivityMultiRequester: the LorvaTraApiResponse parser and a
 * LorvaTraMapper.
 */
package app.lorvatra.body;

import app.api.requester.ActivityMultiRequester;
import app.lorvatra.api.LorvaTraApiRequest;
import k.a.d.d.b.l.lorvatra.LorvaTraMapper;

public class LorvaTraSyncRequest extends ActivityMultiRequester {
    public LorvaTraApiRequest lorvaTraRequest;
    public LorvaTraMapper lorvaTra;

}
