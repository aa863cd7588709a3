/**
 * Singly linked list of doubles kept newest first: add puts a value at the head. A cursor walks
 * from the head (setiterator, exist, get, iterate), and removeFromHere cuts the list at the
 * cursor, dropping that element and all after it.
 */
public class DoubleList {

	private Node head;
	private Node cursor;
	// the element before the cursor, null while the cursor is on the head
	private Node previous;

	private static class Node {
		double value;
		Node next;

		Node(double value, Node next){
			this.value = value;
			this.next = next;
		}
	}

	public void add(double value){
		head = new Node(value, head);
	}

	public void setiterator(){
		cursor = head;
		previous = null;
	}

	public boolean exist(){
		return cursor != null;
	}

	public double get(){
		return cursor.value;
	}

	public void iterate(){
		previous = cursor;
		cursor = cursor.next;
	}

	public void removeFromHere(){
		if(previous == null){
			head = null;
		}else{
			previous.next = null;
		}
		cursor = null;
	}
}
