package app.bridge;

import java.util.List;

/**
 * Sends shared text to the chosen PCs (StatusHolder.sender, set by the listener service): each PC whose id is in
 * ids gets {"type":"share","text":text} through its link.
 */
public interface TextRelay {
   void send(String text, List ids);
}
