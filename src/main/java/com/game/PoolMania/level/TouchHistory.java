/*
 * Keeps the last ten touch samples in a ring buffer and skips points lying within radius of the
 * previous sample on both axes.
 */
package com.game.PoolMania.level;

final class TouchHistory
{
    int head;
    int radius;
    /**
     * head is the next slot to write and size the number stored, up to 10; once full, head is also
     * the oldest slot.
     */
    int size;
    private TouchSample[] points;

    TouchHistory()
    {
        points = new TouchSample[10];
        for (int i = 0; i < points.length; i++)
        {
            points[i] = new TouchSample();
        }
    }

    // Returns the x distance to the previous sample, or 0 when the point lies within radius of it and is not stored.
    final int addPoint(int x, int y, float time)
    {
        // With radius 5 and last sample (100, 100), (103, 98) is dropped and returns 0, while
        // (110, 98) is stored and returns 10. The first sample is always stored.
        int dx = 0;
        if (size > 0)
        {
            int last;
            if (size > 0)
            {
                last = (head + size - 1) % size;
            }
            else
            {
                last = 0;
            }
            int distX = x - points[last].x;
            int distY = y - points[last].y;
            if (distY < 0) distY = -distY;
            if (distX < 0) distX = -distX;
            if (distX < radius && distY < radius)
            {
                return 0;
            }
            dx = x - points[last].x;
        }
        points[head].x = x;
        points[head].y = y;
        points[head].time = time;
        head++;
        if (head >= 10)
        {
            head = 0;
        }
        if (size < 10)
        {
            size++;
        }
        return dx;
    }

    /**
     * Once the buffer is full, index 0 is the oldest sample; before that, samples run in insertion
     * order from slot 0.
     */
    final TouchSample getPoint(int index)
    {
        if (size > 0)
        {
            int start = 0;
            if (size >= 10) start = head;
            return points[(start + index) % size];
        }
        return points[0];
    }

    final void clear()
    {
        head = 0;
        size = 0;
    }
}
