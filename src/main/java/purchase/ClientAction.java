/*
 * One client action from a purchase response. compareTo orders actions by seq, which
 * PurchaseParser relies on when it sorts them at the end of the document.
 */
package purchase;

public final class ClientAction implements Comparable {


    private Integer seq;
    private String type;
    private String target;
    private String content;

    public final String getType() { return type; }

    public final void setSeq(final Integer seq) { this.seq = seq; }

    public final void setType(final String type) { this.type = type; }

    public final String getTarget() { return target; }

    public final void setTarget(final String target) { this.target = target; }

    public final String getContent() { return content; }

    public final void setContent(final String content) { this.content = content; }




    @Override
    public final int compareTo(final Object o) {

        final ClientAction tmp = (ClientAction) o;
        // Both seq values must be set, and o must be a ClientAction or the cast throws
        // ClassCastException.
        return seq == tmp.seq ? 0 : seq > tmp.seq ? 1 : -1;

    }
}
