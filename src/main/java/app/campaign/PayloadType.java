/*
 * Names which payload a campaign carries, including none set.
 */
package app.campaign;

public enum PayloadType {
    VANILLA_PAYLOAD,
    EXPERIMENTAL_PAYLOAD,
    PAYLOAD_NOT_SET
}
