/*
 * Package-private checked exception, built with or without a detail message.
 */
package parser;

@SuppressWarnings("serial")
class ChecksumFailedException extends Exception
{
	 public ChecksumFailedException()
    {
        super();
    }

    public ChecksumFailedException(String str)
    {
        super(str);
    }
}
