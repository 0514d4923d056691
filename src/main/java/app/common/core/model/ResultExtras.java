package app.common.core.model;

import java.util.LinkedHashMap;

/**
 * Extra data of a result submitted to the ranking server; it is sent as the JSON of its entries
 * in the "extras" field of the submit form.
 */
public class ResultExtras extends LinkedHashMap<String, String> {
}
