/*
 * Stores the relation graph as edge lists over vertex numbers 1..tot, plus a binary indexed tree
 * counting people by age. minPath runs Dijkstra's algorithm from s and stops once t is settled.
 * strongLink either blocks, one at a time, each vertex that lay on every path found so far and
 * searches again, or, for directly linked people, looks for a route that skips their edge. Each
 * search resets its marks for vertices 1..tot, so tot must match the vertices in use.
 */
package main;

import java.util.TreeSet;

public class Work {
    private int tot;
    private int len;
    /**
     * This is the distance for unreached vertices. Its negation marks a blocked vertex in
     * strongLink.
     */
    private int inf = 1073741823;
    /**
     * Edges are indexed from 1, and index 0 ends a list: head[u] is u's latest edge, link[e] the
     * next edge of the same vertex, and to and val hold its end and weight.
     */
    private int[] to = new int[5000];
    private int[] val = new int[5000];
    private int[] link = new int[5000];
    private int[] head = new int[1000];
    private int[] dis = new int[1000];
    /**
     * In minPath, flag marks settled vertices; in strongLink it counts the found paths through a
     * vertex, and it is negative while the vertex is blocked.
     */
    private int[] flag = new int[1000];
    private int[] vis = new int[1000];
    /**
     * ages[1..2000] is the tree; age a sits at position a + 1, so ages 0 to 1999 fit.
     */
    private int[] ages = new int[2001];

    public void add(int u, int v, int w) {
        this.to[++this.len] = v;
        this.val[len] = w;
        this.link[len] = this.head[u];
        this.head[u] = this.len;
        this.to[++this.len] = u;
        this.val[len] = w;
        this.link[len] = this.head[v];
        this.head[v] = this.len;
    }

    public int minPath(int s, int t) {
        for (int i = 1; i <= this.tot; i++) {
            this.dis[i] = inf;
            this.flag[i] = 0;
        }
        this.dis[s] = 0;
        TreeSet<Pair> set = new TreeSet<>();
        set.add(new Pair(0, s));
        while (set.size() > 0) {
            Pair point = set.first();
            set.remove(point);
            int p = point.getSecond();
            // A vertex can sit in the set several times with older distances; only its first
            // removal counts, and later ones are skipped.
            if (flag[p] == 1) {
                continue;
            }
            flag[p] = 1;
            if (p == t) {
                break;
            }
            for (int j = head[p]; j > 0; j = link[j]) {
                if (dis[to[j]] > dis[p] + val[j]) {
                    dis[to[j]] = dis[p] + val[j];
                    set.add(new Pair(dis[to[j]], to[j]));
                }
            }
        }
        return dis[t];
    }

    boolean dfs(int lab, int des) {
        vis[lab] = 1;
        if (lab == des) {
            return true;
        }
        for (int i = head[lab]; i > 0; i = link[i]) {
            if (vis[to[i]] == 0) {
                if (flag[to[i]] >= 0) {
                    if (dfs(to[i], des)) {
                        // Each vertex on the found path except s gains one, so after k successful
                        // searches a flag tells how many of them passed through that vertex.
                        flag[to[i]]++;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean check(int lab, int start, int des) {
        if (lab == des) {
            return true;
        }
        vis[lab] = 1;
        for (int i = head[lab]; i > 0; i = link[i]) {
            if (vis[to[i]] == 0) {
                // Skips only the edge from start straight to des, so success means des is reached
                // another way.
                if (!(lab == start && to[i] == des)) {
                    if (check(to[i], start, des)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean strongLink(int s, int t, boolean directLink) {
        for (int i = 1; i <= this.tot; i++) {
            this.flag[i] = 0;
            this.vis[i] = 0;
        }
        if (!directLink) {
            dfs(s, t);
            int cnt = 1;
            for (int i = 1; i <= this.tot; i++) {
                // flag == cnt picks a vertex other than s or t that lay on every path found so
                // far. It is blocked and the search rerun with fresh vis marks; finding no path
                // means removing that vertex cuts s from t.
                if (flag[i] == cnt && i != s && i != t) {
                    for (int j = 1; j <= this.tot; j++) {
                        this.vis[j] = 0;
                    }
                    cnt++;
                    flag[i] = -inf;
                    if (!dfs(s, t)) {
                        return false;
                    }
                    flag[i] = 0;
                }
            }
            return true;
        } else {
            return check(s, s, t);
        }
    }

    private int lowbit(int num) {
        // Lowest set bit, through two's complement: lowbit(12) is 4.
        return num & -num;
    }

    private void update(int pos, int num) {
        // From position 5 this touches 5, 6, 8, 16 and onward up to 1024, stopping before 2048.
        for (int i = pos; i <= 2000; i += lowbit(i)) {
            ages[i] += num;
        }
    }

    public void addAge(int age) {
        this.tot++;
        update(age + 1, 1);
    }

    private int getSum(int pos) {
        int ans = 0;
        for (int i = pos; i > 0; i -= lowbit(i)) {
            ans += ages[i];
        }
        return ans;
    }

    public int querySum(int l, int r) {
        // Counts ages from l to r inclusive, which sit at positions l + 1 to r + 1.
        return getSum(r + 1) - getSum(l);
    }
}
