package app.api.ticket;

/**
 * Retrofit service of the ticket part of the API, made by ApiServices. No code calls an endpoint of
 * it yet, so it declares none.
 */
public interface TicketApi {
}
