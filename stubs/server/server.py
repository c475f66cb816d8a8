"""Stand-in for the app's JSON API server and its stream server, which can't be had here.

Start: python3 stubs/server/server.py PORT   (it listens on 127.0.0.1)
Point the app at it with the system property api.base.url=http://127.0.0.1:PORT/

Every answer is computed from data.json beside this file. Streams are short silent WAV files made
here; a channel marked "missing" points at a stream that is not served. Stream and logo URLs are
absolute, on the address the request reached.
"""
import io
import json
import os
import struct
import sys
import wave
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

DATA_FILE = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data.json')


def load_data():
    with open(DATA_FILE, encoding='utf-8') as f:
        return json.load(f)


def silent_wav(seconds=1, rate=8000):
    buffer = io.BytesIO()
    with wave.open(buffer, 'wb') as out:
        out.setnchannels(1)
        out.setsampwidth(2)
        out.setframerate(rate)
        out.writeframes(b'\0\0' * rate * seconds)
    return buffer.getvalue()


def solid_png(channel_id, size=16):
    colour = bytes(((channel_id * 70) % 256, (channel_id * 130) % 256, (channel_id * 200) % 256))
    rows = b''.join(b'\0' + colour * size for _ in range(size))

    def chunk(kind, body):
        return struct.pack('>I', len(body)) + kind + body + struct.pack('>I', zlib.crc32(kind + body))
    header = struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0)
    return b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', header) + chunk(b'IDAT', zlib.compress(rows)) + chunk(b'IEND', b'')


def number(query, name, default):
    try:
        return int(query.get(name, [default])[0])
    except ValueError:
        return default


def page_of(channels, query):
    page, count = max(number(query, 'page', 1), 1), max(number(query, 'count', 10), 0)
    posts = channels[(page - 1) * count:page * count]
    return {'status': 'ok', 'count': len(posts), 'count_total': len(channels), 'posts': posts}


class Handler(BaseHTTPRequestHandler):
    def channel(self, c):
        base = 'http://%s' % self.headers.get('Host', '%s:%d' % self.server.server_address[:2])
        return {'channel_id': c['id'], 'category_id': c['cid'], 'channel_name': c['channel_name'],
                'channel_image': '%s/logo/%d.png' % (base, c['id']), 'channel_url': '%s/stream/%s' % (base, c['stream'])}

    def answer(self, path, query):
        data = load_data()
        channels = [self.channel(c) for c in data['channels']]
        if path == 'api/get_data':
            return data['config']
        if path == 'api/get_user_agent':
            return {'status': 'ok', 'useragent': data['useragent']}
        if path == 'api/get_category_index':
            return {'status': 'ok', 'count': len(data['categories']), 'categories': data['categories']}
        if path == 'api/get_posts':
            return page_of(channels, query)
        if path == 'api/get_category_posts':
            cid = number(query, 'id', -1)
            return page_of([c for c in channels if c['category_id'] == cid], query)
        if path == 'api/get_search_results':
            text = query.get('search', [''])[0].lower()
            found = [c for c in channels if text in c['channel_name'].lower()]
            posts = found[:max(number(query, 'count', 10), 0)]
            return {'status': 'ok', 'count': len(posts), 'count_total': len(found), 'posts': posts}
        if path == 'api/get_user_token':
            unique_id = query.get('user_unique_id', [''])[0].strip('"')
            for device in data['devices']:
                if device['user_unique_id'] == unique_id:
                    return {'status': 'ok', 'response': device}
            return {'status': 'failed', 'response': None}
        return None

    def send(self, code, kind, body):
        self.send_response(code)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        url = urlparse(self.path)
        path, query = url.path.strip('/'), parse_qs(url.query)
        data = load_data()
        if path.startswith('stream/'):
            name = path[len('stream/'):]
            if any(c['stream'] == name and not c.get('missing') for c in data['channels']):
                return self.send(200, 'audio/wav', silent_wav())
            return self.send(404, 'text/plain', b'no such stream')
        if path.startswith('logo/') and path.endswith('.png'):
            ident = path[len('logo/'):-len('.png')]
            if any(str(c['id']) == ident for c in data['channels']):
                return self.send(200, 'image/png', solid_png(int(ident)))
            return self.send(404, 'text/plain', b'no such logo')
        body = self.answer(path, query)
        if body is None:
            return self.send(404, 'application/json', b'{"status":"error"}')
        self.send(200, 'application/json', json.dumps(body).encode('utf-8'))

    def log_message(self, fmt, *args):
        sys.stderr.write('server: %s\n' % (fmt % args))


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    server = ThreadingHTTPServer(('127.0.0.1', port), Handler)
    print('serving on http://127.0.0.1:%d/' % server.server_address[1], flush=True)
    server.serve_forever()
