/**
 * Prints a fixed build identification string to standard output.
 */
public class What {
	
	public static void main(String[] args) {

		System.out.println("@(#)/vobs/crbs/build/lm/emas/swEmbedLmU swembed jvm erbs_CLIENT_emasSwULm_R0_S22.6\n@(#)CXC1725616/22 R13BL ${datetime} 93d6055e-c792c04a-a028\n");

	}

}
