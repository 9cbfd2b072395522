package state;

import com.garsafen.mobile.api.ClientState;

import common.HttpResponse2;

/**
 * A data holder object that gets populated by the {@link StateParser} to store results
 * from a "state" calls response.
 */
public final class StateInfo extends HttpResponse2 {

    /**
     * Null until a client-state element has been parsed.
     */
    private ClientState state;
    /**
     * Null when the response carries no poll-interval.
     */
    private Integer pollInterval;

    public final ClientState getState() { return state; }

    public final void setState(final ClientState state) { this.state = state; }

    public final void setPollInterval(final Integer poll) { this.pollInterval = poll; }

    public final Integer getPollInterval() { return this.pollInterval; }

}
