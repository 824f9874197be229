package vn.sytavo.network.entities.graph;

/**
 * Data of a card top-up answer. Nothing reads it.
 */
public class CardActiveData {
}
