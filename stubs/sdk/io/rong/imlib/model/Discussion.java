// Stand-in for the RongIM IM SDK's discussion model (io.rong.imlib.model.Discussion): a snapshot of
// one discussion as the in-memory RongIM keeps it.
package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Discussion {

    private final String id;
    private final String name;
    private final String creatorId;
    private final List<String> memberIdList;

    public Discussion(String id, String name, String creatorId, List<String> memberIdList) {
        this.id = id;
        this.name = name;
        this.creatorId = creatorId;
        this.memberIdList = Collections.unmodifiableList(new ArrayList<>(memberIdList));
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCreatorId() {
        return creatorId;
    }

    /** 成员 ID，创建者在前；只读副本。 */
    public List<String> getMemberIdList() {
        return memberIdList;
    }
}
