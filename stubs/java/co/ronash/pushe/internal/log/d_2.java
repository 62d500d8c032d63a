// Stand-in for the Pushe SDK's log data (co.ronash.pushe.internal.log.d_2): name/value pairs that go
// with a log message.
package co.ronash.pushe.internal.log;

public class d_2 {
    private String[] pairs;

    public d_2(String... pairs) {
        this.pairs = pairs;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            text.append(pairs[i]).append('=').append(pairs[i + 1]).append(' ');
        }
        return text.toString().trim();
    }
}
